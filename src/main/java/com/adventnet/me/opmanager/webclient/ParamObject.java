package com.adventnet.me.opmanager.webclient;

/**
 * One typed param of a dial: the poll key used for devices of that type.
 */
class ParamObject {

  private final String type;
  private final String pollKey;

  ParamObject(String type, String pollKey){
    this.type = type;
    this.pollKey = pollKey;
  }

  boolean matchesType(String type){
    return this.type.equalsIgnoreCase(type);
  }

  String getPoll(){
    return this.pollKey;
  }
}

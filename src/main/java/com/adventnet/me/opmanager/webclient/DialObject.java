/*
 * Holds a dial's name, display name, type, short key and a list of parameter objects. It resolves
 * a poll value for a given type by searching those parameters first and falling back to a default
 * poll.
 */
package com.adventnet.me.opmanager.webclient;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This Object holds the Dial Object details.
 *
 */

public class DialObject {

  private Vector paramsList = null;
  String defaultPoll = "";
  String name = "";
  String displayName = "";
  String dialType = "";
  String shortKey = "";
    
  public void setName(String name){
      this.name = name;
  }

  public void setDisplayName(String displayName){
      this.displayName = displayName;
  }

    public void setDialType(String dialType){
      this.dialType = dialType;
  }

    public void setShortKey(String shortKey){
      this.shortKey = shortKey;
  }



  public void setParams(Vector paramsList){
    this.paramsList = paramsList;
  }

  public void setDefaultPoll(String defaultPoll){
    this.defaultPoll = defaultPoll;
    }

  public String getName(){
      return this.name;
  }

  public String getDisplayName(){
      return this.displayName;
  }

    public String getDialType(){
      return this.dialType;
  }

    public String getShortKey(){
      return this.shortKey;
  }

    /**
     * Returns the poll of the first ParamObject, in list order, whose matchesType accepts type,
     * and defaultPoll when none does. setParams must have been called with a non-null Vector of
     * ParamObject first, because paramsList starts as null.
     */
    public String getPoll(String type){
    Enumeration en = paramsList.elements();
    while(en.hasMoreElements()){
      ParamObject param = (ParamObject)en.nextElement();
      if(param.matchesType(type)){ 
	  return param.getPoll(); }
    }
    return defaultPoll;
  }
}

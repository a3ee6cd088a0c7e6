package com.adventnet.me.opmanager.webclient;

import java.util.Comparator;
import java.util.Properties;

/**
 * Orders monitors (Properties) by their display name, ignoring case.
 */
public class MonitorComparator implements Comparator {

  public int compare(Object a, Object b){
    return ((Properties)a).getProperty("displayName", "").compareToIgnoreCase(((Properties)b).getProperty("displayName", ""));
  }
}

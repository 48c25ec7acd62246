/*
 * Gson-mapped host lists: apiDomain fills apiHosts and uploadDomain fills uploadHosts.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Hosts {
  @SerializedName("apiDomain")
  public List<String> apiHosts;
  @SerializedName("uploadDomain")
  public List<String> uploadHosts;
}

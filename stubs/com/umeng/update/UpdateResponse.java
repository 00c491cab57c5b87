// Stand-in for the vendor's update service: a newer version's notes.
package com.umeng.update;

public class UpdateResponse {
    public String updateLog;
}

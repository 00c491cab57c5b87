// Stand-in for the vendor's share service: the platform a text went to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    GENERIC
}

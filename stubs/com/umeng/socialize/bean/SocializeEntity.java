// Stand-in for the vendor's share service: the shared entity.
package com.umeng.socialize.bean;

public class SocializeEntity {
}

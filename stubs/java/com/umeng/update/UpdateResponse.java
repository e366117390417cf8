// Stand-in for Umeng's update answer type (a service, not rebuilt).
package com.umeng.update;

public class UpdateResponse {
}

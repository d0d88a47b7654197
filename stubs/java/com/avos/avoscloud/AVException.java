// Stand-in for LeanCloud's AVException: the error a cloud call reports. The in-memory cloud never
// fails, so its callbacks get null.
package com.avos.avoscloud;

public class AVException extends Exception {
}

// Stand-in for com.brirara.apiservice.aidl.BaseError, for this build: the base of the device
// service's error code tables (such as PinpadError); it adds no codes of its own.
package com.brirara.apiservice.aidl;

public class BaseError {
}

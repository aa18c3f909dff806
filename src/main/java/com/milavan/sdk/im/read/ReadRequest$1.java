/*
 * Joins string values into one comma-separated string as an Aggregate. The Object overload casts
 * both arguments to String and hands them to the typed overload, so an argument of any other type
 * throws ClassCastException.
 */
package com.milavan.sdk.im.read;

import com.milavan.wireless.im.support.Aggregate;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class ReadRequest$1
  implements Aggregate
{
  final ReadRequest readRequest;
  
  ReadRequest$1(ReadRequest readRequest)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    this.readRequest = readRequest;
  }
  
  @Override
  public Object join(Object value, Object joined)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return join((String) value, (String) joined);
  }
  
  // Appends value to the comma-separated list built so far.
  public String join(String value, String joined)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // A null accumulator marks the first element: joining "a" and then "b" gives "a" and then
    // "a,b".
    return joined != null ? joined + "," + value : value;
  }
}

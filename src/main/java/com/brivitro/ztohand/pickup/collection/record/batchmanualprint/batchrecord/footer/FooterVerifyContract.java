/*
 * Reads and writes one boolean verified flag.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.footer;

public interface FooterVerifyContract {

    boolean isVerified();

    void setVerified(boolean verified);

}

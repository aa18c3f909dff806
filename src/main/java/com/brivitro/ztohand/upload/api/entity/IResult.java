/*
 * Reports an upload outcome per yD_number: a failure code, or three success counts.
 */
package com.brivitro.ztohand.upload.api.entity;

public interface IResult {
    void upLoadFail(String yD_number, int code);

    void upLoadSuccess(String yD_number, int noNetSize, int success, int fail);
}

package com.brivitro.sso.entity;

/**
 * The file server's answer to an upload: url, group and file name, as com.brivitro.upload has it.
 */
public class UploadFileResult extends com.brivitro.upload.UploadFileResult {
}

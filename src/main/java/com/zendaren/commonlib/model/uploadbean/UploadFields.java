/*
 * Holds the fields returned for a form upload: access control, object key, access key id, policy
 * and signature, each readable by a getter.
 */
package com.zendaren.commonlib.model.uploadbean;

import com.google.gson.annotations.SerializedName;

/**
 * The form fields that must go with an upload.
 */
public class UploadFields {

    private String acl;
    private String key;
    /**
     * The JSON key is AWSAccessKeyId but the field is camel-cased; without this annotation Gson
     * would leave it null.
     */
    @SerializedName("AWSAccessKeyId")
    private String awsAccessKeyId;
    private String policy;
    private String signature;

    public String getAcl() {
        return acl;
    }

    public String getKey() {
        return key;
    }

    public String getAWSAccessKeyId() {
        return awsAccessKeyId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }
}

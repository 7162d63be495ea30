package com.melvevex.zenfriend.app.model.pojo;

/**
 * Error object of a server reply, JSON {"message": ..., "attribute": ...}. The fields and
 * getMessage() come from the network package's Exception, which has the same shape.
 */
public class ApiException extends com.melvevex.zenfriend.network.response.base.Exception {
}

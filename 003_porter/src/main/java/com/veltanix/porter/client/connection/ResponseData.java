package com.veltanix.porter.client.connection;

/**
 * Status code and, when asked for, the read entity of one response.
 */
public class ResponseData<T> {
    private T entity;
    private int status;

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

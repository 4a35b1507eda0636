package com.rentalor.http.task.listener;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

/**
 * The {status, info, data} reply envelope with its parsed data.
 */
public class QyerResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int STATUS_SUCCESS = 1;
    /** Local status of a reply whose text could not be parsed. */
    public static final int STATUS_PARSE_BROKEN = -9;

    private int status;
    private String info = "";
    private T data;
    private transient List<Header> headerList;

    public QyerResponse() {
    }

    public QyerResponse(int status, String info) {
        setStatus(status);
        setInfo(info);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info == null ? "" : info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<Header> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(List<Header> headerList) {
        this.headerList = headerList;
    }

    public List<Header> getHeaders() {
        return headerList;
    }

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public void setParseBrokenStatus() {
        status = STATUS_PARSE_BROKEN;
    }

    public boolean isParseBroken() {
        return status == STATUS_PARSE_BROKEN;
    }

    @Override
    public String toString() {
        return "QyerResponse{status=" + status + ", info=" + info + ", data=" + data + "}";
    }
}

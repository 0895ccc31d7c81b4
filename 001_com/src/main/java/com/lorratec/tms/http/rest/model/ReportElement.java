package com.lorratec.tms.http.rest.model;

/**
 * Report of a document as given by /study/report: its status, comment and doctor.
 */
public class ReportElement {

    private int status;
    private String comment;
    private String doctor;

    public ReportElement() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }
}

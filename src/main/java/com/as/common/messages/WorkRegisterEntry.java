package com.as.common.messages;

import java.io.Serializable;
import java.util.Date;

/**
 * Row of the work register print, stamped with the message key and time.
 */
public class WorkRegisterEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date messageInTime;
    private String msg_key;

    public void setMessageInTime(Date messageInTime) {
        this.messageInTime = messageInTime;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }
}

// Stand-in for the host program's ErrorMessage: a dialog's title, message and id.
package com.ur.swing.dialog;

public class ErrorMessage {

    private final String title;
    private final String message;
    private int id;

    public ErrorMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

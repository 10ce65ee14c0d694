/*
 * Declares only the picker type and the host callback the page adapter receives.
 */
package com.artifex.mupdfdemo;

/** Stand-in for MuPDF's FilePicker (a native PDF renderer's helper): a picker the page adapter can hand to its host. */
public class FilePicker {
    public interface FilePickerSupport {
        void performPickFor(FilePicker picker);
    }
}

/*
 * Reads the whole PDF into memory, then counts its pages with the PDF library's reader; no page is
 * ever drawn. With a non-empty key, the range is decoded to a temporary file, read, and the
 * temporary file deleted. Without a key, the bytes are read straight from the file. A length of 0
 * there means to the end: offset 100 in a 1000-byte file reads 900 bytes. countPages gives only
 * the count taken at construction.
 */
package com.artifex.mupdfdemo;

import android.content.Context;

import cn.com.syvodor.xcoder.XCoder;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Stand-in for MuPDF's MuPDFCore (a native PDF renderer): opens the document it is handed (a plain
 * PDF, or with a key the part [offset, offset + length) decoded by the file core) and counts its
 * pages by reading the PDF's page tree; it draws no page content.
 */
public class MuPDFCore {
    private final int pageCount;

    public MuPDFCore(Context context, String path, byte[] key, long offset, long length, int fileType) throws Exception {
        byte[] pdf;
        if (key != null && key.length > 0) {
            File out = XCoder.decodeToTemp(path, key, length, offset, length, context.getCacheDir());
            if (out == null) {
                throw new Exception("cannot decode " + path);
            }
            try {
                pdf = read(out.getPath(), 0, out.length());
            } finally {
                out.delete();
            }
        } else {
            pdf = read(path, offset, length > 0 ? length : new File(path).length() - offset);
        }
        PdfReader reader = new PdfReader(pdf);
        pageCount = reader.getNumberOfPages();
        reader.close();
    }

    private static byte[] read(String path, long offset, long length) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] bytes = new byte[(int) length];
            file.seek(offset);
            file.readFully(bytes);
            return bytes;
        }
    }

    public int countPages() {
        return pageCount;
    }

    /** The document was read whole and closed when opened, so nothing is left to free. */
    public void onDestroy() {
    }
}

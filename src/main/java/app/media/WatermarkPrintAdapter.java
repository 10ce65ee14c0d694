/*
 * Android print adapter that sends a PDF to the print framework with a text watermark stamped on
 * every page. The PDF comes from an in-memory byte array or from a file path opened with an owner
 * password, depending on which constructor was used. onLayout declares the document, then onWrite
 * reads the source with PdfReader, copies it through a PdfStamper into the printer's file
 * descriptor, and draws the watermark on each page's over-content layer.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.widget.Toast;

import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;

import com.sz.mobilesdk.util.NetworkUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@SuppressLint("NewApi")
public class WatermarkPrintAdapter extends PrintDocumentAdapter {
    //新建byte变量存放PDF数据
    private byte[] pdfBytes;
    //设定水印
    private String watermarkText;
    //用于尺寸换算和提示
    private Context context;

    //不为空时，其字节与pdfPath一起用于构造PdfReader；
    private String ownerPassword = null;

    //与ownerPassword一起用于构造PdfReader；
    String pdfPath = null;

    /**
     * Leaves ownerPassword null, which makes onWrite read from pdfBytes rather than pdfPath.
     */
    public WatermarkPrintAdapter(byte[] pdfBytes, String watermarkText, Context context) {
        this.pdfBytes = pdfBytes;
        this.watermarkText = watermarkText;
        this.context = context;
    }
    //使用pdfPath和ownerPassword读取PDF的构造方法；
    public WatermarkPrintAdapter(String pdfPath, String watermarkText, Context context, String ownerPassword) {
        this.pdfPath=pdfPath;
        this.watermarkText = watermarkText;
        this.context = context;
        this.ownerPassword = ownerPassword;
    }

    @Override
    public void onLayout(PrintAttributes oldPrintAttributes, PrintAttributes newPrintAttributes, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        // Layout does not depend on the attributes: unless the call is cancelled, the same
        // document info is rebuilt and reported as changed each time.
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
        } else {
            PrintDocumentInfo info = new PrintDocumentInfo.Builder("tempsuizhi.pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build();
            layoutResultCallback.onLayoutFinished(info, true);
        }
    }


    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        OutputStream output = null;
        try {
            // The stream writes straight into the descriptor supplied by the print framework, and
            // it is closed in finally whatever the outcome.
            output = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            //定义reader为PdfReader变量；
            PdfReader reader;
            //如果设置了ownerPassword，则与pdfPath一起新建PdfReader变量；
            if (ownerPassword != null) {
                // getBytes uses the platform default charset, so ownerPassword must round-trip in
                // that charset.
                byte[] ownerPasswordBytes = ownerPassword.getBytes();
                reader = new PdfReader(pdfPath, ownerPasswordBytes);
            }
            //否则直接填入PDF数据;
            else {
                reader = new PdfReader(pdfBytes);
            }

            // The stamper copies every page of the reader to the output; with null watermark text
            // the PDF passes through without stamping.
            PdfStamper stamper = new PdfStamper(reader, output);
            int page = 0;

            if (watermarkText != null) {
                com.lowagie.text.pdf.BaseFont baseFont = com.lowagie.text.pdf.BaseFont.createFont();
                PdfGState graphicsState = new PdfGState();
                PdfContentByte content=null;

                final int pageCount = reader.getNumberOfPages();

                // page starts at 0 and is incremented before use because PDF page numbers are
                // 1-based: a three-page file visits pages 1, 2 and 3.
                while (page < pageCount) {
                    page++;
                    reader.getPageSize(page).getWidth();
                    reader.getPageSize(page).getHeight();

                    content = stamper.getOverContent(page);
                    // Each page's drawing is bracketed by beginText here and endText below; they must stay
                    // paired.
                    content.beginText();

                    // One graphics state object is reused for all pages, and a fill opacity of 0.3
                    // keeps the text mostly transparent over the page content.
                    graphicsState.setFillOpacity(0.3f);
                    content.setGState(graphicsState);

                    // properties
                    content.setColorFill(java.awt.Color.CYAN);
                    content.setTextMatrix(100f, 100f);

                    // text

                    content.setFontAndSize(baseFont, 12);

                    //水印
                    content.showTextAligned(0, watermarkText, NetworkUtil.dp2px(context, 30), NetworkUtil.dp2px(context, 50), 30);
                    // Each copy is left-aligned (alignment 0) and rotated 30 degrees. This
                    // diagonal steps from 30,50 by 30 on x and 50 on y, and each offset goes
                    // through NetworkUtil.dp2px with context before use.
                    content.showTextAligned(0, watermarkText, NetworkUtil.dp2px(context, 60), NetworkUtil.dp2px(context, 100), 30);
                    content.showTextAligned(0, watermarkText, NetworkUtil.dp2px(context, 90), NetworkUtil.dp2px(context, 150), 30);
                    content.showTextAligned(0, watermarkText, NetworkUtil.dp2px(context, 120), NetworkUtil.dp2px(context, 200), 30);

                    // The second diagonal repeats the first shifted 120 along x, covering x
                    // 150..240 against 30..120, with the same y values 50..200.
                    content.showTextAligned(0, watermarkText, NetworkUtil.dp2px(context, 150), NetworkUtil.dp2px(context, 50), 30);
                    content.showTextAligned(0, watermarkText, NetworkUtil.dp2px(context, 180), NetworkUtil.dp2px(context, 100), 30);
                    content.showTextAligned(0, watermarkText, NetworkUtil.dp2px(context, 210), NetworkUtil.dp2px(context, 150), 30);
                    content.showTextAligned(0, watermarkText, NetworkUtil.dp2px(context, 240), NetworkUtil.dp2px(context, 200), 30);

                    content.endText();

                }
            }
            // Closing the stamper writes the finished PDF to the output, so it must happen before
            // the reader is closed and before success is reported.
            stamper.close();
            reader.close();
            //Report all pages as written.
            writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (FileNotFoundException e) {
            // On failure onWriteFailed is reported, and the toast appears
            // only for the ownerPassword constructor.
            e.printStackTrace();
            writeResultCallback.onWriteFailed(e.toString());
            if (ownerPassword!=null){
            Toast.makeText(context,"文件打印失败，请返回列表删除文件，重新下载",Toast.LENGTH_SHORT).show();}
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception from reading, stamping or writing is handled the same way as a
            // missing file: it is reported with the exception's text.
            writeResultCallback.onWriteFailed(e.toString());
            if (ownerPassword!=null){
            Toast.makeText(context,"文件打印失败，请返回列表删除文件，重新下载",Toast.LENGTH_SHORT).show();}
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Weex module that forwards label-printing commands from script code to a printer protocol object.
 * The protocol comes lazily from the printer factory currently selected in BluetoothPrinterManager
 * and is then cached in this module. Each command is wrapped in a Runnable and handed to the
 * manager's print pool, so the calling thread never talks to the printer itself. When no factory
 * is selected, a task finds no protocol and does nothing. printAndFeed streams printing progress,
 * errors and success back to a script callback as small maps keyed by "type".
 */
package com.milavan.sdk.cnbluetoothprinter.weexmodule;

import android.graphics.Bitmap;

import com.milavan.bluetoothprotocol.CNCBluetoothPrintCallback;
import com.milavan.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.milavan.sdk.cnbluetoothprinter.BluetoothPrinterManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class PrinterProtocolModule extends WXModule {

    /**
     * Set once on first use and then kept for this module's lifetime, even if another printer
     * factory is selected later.
     */
    private CNCBluetoothPrinterProtocol printerProtocol;


    /**
     * Returns null while no factory is selected and tries again on the next call, so a printer
     * chosen later is still picked up.
     */
    final CNCBluetoothPrinterProtocol getPrinterProtocol(){
        if(printerProtocol==null&& BluetoothPrinterManager.getInstance().getSelectedPrinterFactory()!=null){
            printerProtocol = BluetoothPrinterManager.getInstance().getSelectedPrinterFactory()
                    .createBluetoothPrinter();


        }
        return printerProtocol;
    }

    @JSMethod
    public void setPage(final int len, final int gap,
                        final int isHori){
        // The printer check runs when the pool runs the task, not when it is queued; with no
        // printer at that point the command is dropped with no reply.
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(getPrinterProtocol()!=null){
                            // getPrinterProtocol is called twice; once set, both calls return the
                            // same cached object.
                            getPrinterProtocol().setPage(len,gap,isHori);

                        }
                    }
                }
        );

    }
    @JSMethod
    public void drawRect(final int x_start, final int y_start,
                           final int x_end,  final int y_end,
                           final int LineThickness, final int Color){
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(getPrinterProtocol()!=null){

                            // Arguments go to the protocol unchanged; this module checks none of
                            // them.
                            getPrinterProtocol().drawRect(x_start,y_start,x_end,y_end,LineThickness,Color);
                        }
                    }
                }
        );

    }

    @JSMethod
    public void drawLine(final int x_start, final int y_start,
                         final int x_end,  final int y_end,
                         final int LineType, final int LineWidth){
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(getPrinterProtocol()!=null){

                            getPrinterProtocol().drawLine(x_start,y_start,x_end,y_end,LineType,LineWidth);
                        }
                    }
                }
        );

    }
    @JSMethod
    public void drawDashLine(final int x_start, final int y_start,
                               final int x_end,  final int y_end,
                               final int rectHeight, final int rectWidth,
                             final int offset, final int Color){
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(getPrinterProtocol()!=null){

                            getPrinterProtocol().drawDashLine(x_start,y_start,x_end,y_end,rectHeight,rectWidth,offset,Color);
                        }
                    }
                }
        );

    }

    @JSMethod
    public void drawText( final String textContent, final int x_start,
                                final int y_start, final int Rotation,
                                final int FontType, final int XMultiplication,
                                final int YMultiplication){
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(getPrinterProtocol()!=null){

                            getPrinterProtocol().drawText(textContent,x_start,y_start,Rotation,FontType,XMultiplication,YMultiplication);
                        }
                    }
                }
        );

    }

    @JSMethod
    public void drawBarCode(final String datas, final int x_start,
                            final int y_start, final int Rotation,
                            final int height, final int StripWidth,
                            final int Width2Strip){
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(getPrinterProtocol()!=null){

                            getPrinterProtocol().drawBarCode(datas,x_start,y_start,Rotation,height,StripWidth,Width2Strip);
                        }
                    }
                }
        );

    }
    @JSMethod
    public void drawQRCode(final String datas, final int x_start,
                                 final int y_start, final int Rotation,
                                 final int CodeWidth, final int ECClevel,
                                 final int mode){
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(getPrinterProtocol()!=null){

                            getPrinterProtocol().drawQRCode(datas,x_start,y_start,Rotation,CodeWidth,ECClevel,mode);
                        }
                    }
                }
        );

    }
    /**
     * The Bitmap is captured by the task and drawn later, so it must stay usable until the pool
     * runs it.
     */
    @JSMethod
    public void drawImage(final Bitmap image, final int imageWidth,
                                final int imageHeight, final int x_start,
                                final int y_start){
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(getPrinterProtocol()!=null){

                            // The script passes width and height before the position, but the
                            // protocol takes the position first, so the arguments are reordered
                            // here.
                            getPrinterProtocol().drawImage(image,x_start,y_start,imageWidth,imageHeight);
                        }
                    }
                }
        );

    }
    @JSMethod
    public void drawImageWithURL(final String imageUrl, final int imageWidth,
                                 final int imageHeight, final int x_start,
                                 final int y_start){
        // Unlike the other commands, the printer check runs on the calling thread before queuing,
        // so with no printer nothing is queued, and the task itself does not check again.
        if(getPrinterProtocol()!=null){
            // relative paths are loaded from the app's assets
            final String targetUrl = !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")
                    ? "file:///android_asset/" + imageUrl : imageUrl;

            BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Same reordering as drawImage: position before size.
                    getPrinterProtocol().drawImageWithURL(targetUrl,x_start,y_start,imageWidth,
                            imageHeight);
                }
            });


        }
    }
    @JSMethod
    public void printAndFeed( final JSCallback onPrintComplete){
        // Progress is reported only through the callback; with no printer selected when the task
        // runs, the callback is never called.
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(getPrinterProtocol()!=null){

                            // realPrint repeats the printer check, which passes here because the
                            // task has just made it.
                            realPrint(onPrintComplete);
                        }
                    }
                }
        );
    }

    /**
     * Translates the protocol's print callbacks into maps for the script, e.g.
     * {"type":"printing","currentMailNo":no} when onPrinting reports a number and
     * {"type":"printError","msg":desc} on an error.
     */
    final  void realPrint(final JSCallback onPrintComplete){
        if(getPrinterProtocol()!=null){
            getPrinterProtocol().printAndFeed(new CNCBluetoothPrintCallback() {
                @Override
                public void onPrinting(String no) {
                    // A null callback is allowed: printing still runs, only the reports are
                    // skipped.
                    if(onPrintComplete!=null)
                    {
                        Map<String,String> result=new HashMap<>();
                        result.put("type","printing");
                        result.put("currentMailNo",no);
                        // invokeAndKeepAlive keeps the Weex callback usable for later messages,
                        // whereas invoke in onPrintSuccess ends it, so success is the last message
                        // the script can receive.
                        onPrintComplete.invokeAndKeepAlive(result);
                    }
                }

                @Override
                public void onPrintError(String desc) {
                    if(onPrintComplete!=null)
                    {
                        Map<String,String> result=new HashMap<>();
                        result.put("type","printError");
                        result.put("msg",desc);
                        onPrintComplete.invokeAndKeepAlive(result);
                    }
                }

                @Override
                public void onPrintSuccess() {
                    if(onPrintComplete!=null)
                    {
                        Map<String,String> result=new HashMap<>();
                        result.put("type","printSuccess");
                        onPrintComplete.invoke(result);
                    }
                }

                // Nothing is sent to the script when the protocol reports the end of a print run.
                @Override
                public void onPrintFinally() {
                }
            });

        }
    }

    @JSMethod
    public void feedToNextLabel(){
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(getPrinterProtocol()!=null){
                    getPrinterProtocol().feedToNextLabel();
                        }
                    }
                }
        );
    }
}

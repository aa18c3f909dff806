/*
 * Singleton entry point that turns a rule string into rules for a CDConsumer. setDataAndParse
 * checks the string's header to pick a parser or parser chain, runs it, and hands the resulting
 * rules to the consumer. The controller is also the RSA key provider, so setPublic must be called
 * before an ENCTYPT_V1 string can be decrypted. initInstance must run before getInstance. Other
 * classes read the static log switch, and some copy it into their own constants when they are
 * first loaded.
 */
package com.uc.webview.export.rule;

import android.util.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class CDController implements RsaCdParser.RsaKeyProvider
{
    static
    {
        if (0 != 0)
        {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public static final String PREFIX_JSON_CMD              = "JSON_CMD";
    public static final String PREFIX_JSON_CD               = "JSON_CD";
	public static final String PREFIX_RSA_ENCTYPT 			= "ENCTYPT_V1";
	public static final String PREFIX_FILE_PATH             = "FILE_PATH";

	//base64 files
	public static final String CD_ORIGN_KEY_PREFIX_MAP_FILE_PATH  = "MAP_FILE_PATH";
	private static final String TAG           = CDController.class.getSimpleName();

	/**
	 * Changing this later does not affect printLog constants that other classes captured at class
	 * load. It only reaches code that calls enablePrintLog each time.
	 */
	private static boolean printLog = false;

	public static void setEnablePrintLog(boolean enable)
	{
	    Exist.started();
	    printLog = enable;
	}

	public static boolean enablePrintLog()
	{
	    if (0 != 0)
	    {
	        Guard.access$0();
	    }
	    Exist.started();
	    Exist.started = Exist.enabled ? 1 : 0;
	    return printLog;
	}

	private static CDController instance                      = null;

	public static CDController initInstance()
	{
		if (0 != 0)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// The instance is created lazily under the class lock, so concurrent first calls receive
		// the same instance.
		synchronized (CDController.class) {
			if (instance == null) {
				instance = new CDController();
			}
			return instance;
		}
	}

	public static CDController getInstance() {
		if (0 != 0)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// getInstance never creates the instance; calling it before initInstance throws.
		if (instance == null) {
			throw new IllegalStateException(
					"Not initialize the instance yet, call initInstance first.");
		}
		return instance;
	}

	private CDController() {
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
	}

	public CdReceiver createCDReceiver() {
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return new CDConsumer();
	}

	private String publicKey;
	public void setPublic(String key) {
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		publicKey = key;
	}
	@Override
	public String getPublic() {
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return publicKey;
	}



	public void setDataAndParse(String data, CDConsumer cdConsumer)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	    if (printLog)
        {
            Log.v(TAG, "setDataAndParse data " + data);
        }
        // Null or empty data returns without touching the consumer's rules.
        if (data == null || data.length() == 0)
        {
            return;
        }
        // The factory is created on first use and kept in its static field for later calls.
        if (CdParserFactory.instance == null)
        {
            CdParserFactory.instance = new CdParserFactory();
        }
        CdParserFactory factory = CdParserFactory.instance;
	    CdParser parser = null;

        // Headers are tested in this order, so a string matching several header names takes the
        // first matching branch. A string with none of the headers is parsed as key=value data
        // only if an '=' appears after the first character, so "a=b" is accepted while "=b" or
        // "ab" throws.
        if(CdTextUtils.matchesHeaderName(PREFIX_FILE_PATH, data)) {
            parser = factory.buildChain(new FileCdParser(CdTextUtils.extractValue(data)));
        } else if(CdTextUtils.matchesHeaderName(CD_ORIGN_KEY_PREFIX_MAP_FILE_PATH, data)) {
            // Base64CdParser runs on the extracted path, with its parent set to a chain built from
            // a FileCdParser that has no path yet. The decoded string is set as that chain's data.
            parser = new Base64CdParser(CdTextUtils.extractValue(data));
            parser.setParent(factory.buildChain(new FileCdParser()));
        } else if(CdTextUtils.matchesHeaderName(PREFIX_JSON_CD, data)) {
            parser = new JsonCdParser(CdTextUtils.extractValue(data));
        } else if(CdTextUtils.matchesHeaderName(PREFIX_RSA_ENCTYPT, data)) {
            // This branch goes through getInstance, so initInstance must have run, and the key
            // used is whatever setPublic stored.
            parser = CdParserFactory.buildChain(new RsaCdParser(CdTextUtils.extractValue(data), CDController.getInstance()));
        } else if(data.indexOf('=') > 0) {
            parser = new CdKeyValueParser(data);
        } else {
            throw new IllegalStateException("Paramter string format illegal.");
        }
        long start = System.currentTimeMillis();
        parser.parse();
        long end = System.currentTimeMillis();
        if (printLog)
        {
            Log.v(TAG, "parse time: " + (end - start) + " milliseconds");
        }
        // getCds follows parent links to the first parser that produced rules. If no stage
        // produced any, the empty list is ignored by updateCDs and the consumer keeps its previous
        // rules.
        cdConsumer.updateCDs(parser.getCds());
	}

}

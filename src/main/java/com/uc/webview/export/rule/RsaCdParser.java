/*
 * Decrypts a Base64 RSA-encrypted payload using a Base64 X.509 public key from the RsaKeyProvider,
 * then passes the plain text to the parent parser. The parser collects no rules itself. It does
 * nothing unless a parent, data, a provider and a non-null key are all present. Any exception
 * during decoding, key building or decryption is caught, and the parent keeps its previous data
 * and rules.
 */
package com.uc.webview.export.rule;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class RsaCdParser extends CdParser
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

	private static final boolean printLog       = CDController.enablePrintLog();

	private static final String TAG             = RsaCdParser.class.getSimpleName();
	
	private RsaKeyProvider   keyProvider;
	/**
	 * This constructor sets no data, so setData must supply it before parse.
	 */
	public RsaCdParser(RsaKeyProvider payload)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		keyProvider = payload;
	}

	public RsaCdParser(String data, RsaKeyProvider payload)
	{
		super(data);
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		keyProvider = payload;
	}

	@Override
	public final void parse() 
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	    if (CDController.enablePrintLog())
        {
            Log.v(TAG, "data: " + data + " parser: " + parent
                    + " mRSAReceiver: " + keyProvider);
        }
        if (parent != null && data != null && keyProvider != null 
				 && keyProvider.getPublic() != null)
		{
			try
			{
			    byte[] buffer = Base64.decode(data, Base64.DEFAULT);
				// The key string is Base64-decoded, read as an X.509 encoded key spec and turned
				// into an RSA public key by KeyFactory.
				byte[] keyBytes = Base64.decode(keyProvider.getPublic(), Base64.DEFAULT);

				X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
				KeyFactory rsaKeyFac = KeyFactory.getInstance("RSA");
		        PublicKey publicKey = rsaKeyFac.generatePublic(keySpec);

				buffer = RsaUtils.decryptRsa(buffer, publicKey);
		        // new String without a charset uses the platform default charset.
		        String decrypted = new String(buffer);
		        if (CDController.enablePrintLog())
                {
                    Log.v(TAG, "Encrypt JSON data:\n" + decrypted);
                }
				parent.setData(decrypted);
			    parent.parse();
			} 
			catch(Exception e)
			{
			    if (CDController.enablePrintLog())
                {
                    e.printStackTrace();
                }
			}
		}

	}
	/**
	 * Supplies the Base64 public key. CDController implements it and returns whatever setPublic
	 * stored.
	 */
	public interface RsaKeyProvider
	{
		String getPublic();
	}

}

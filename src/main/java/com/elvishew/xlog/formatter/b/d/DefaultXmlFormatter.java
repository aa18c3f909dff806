/*
 * Re-indents an XML string by running it through an identity transform with indenting on, then
 * inserts c_2.a after the first '>' of the result; empty input and any parse or transform failure
 * surface as FormatException.
 */
package com.elvishew.xlog.formatter.b.d;

import com.elvishew.xlog.c.c_2;
import com.elvishew.xlog.formatter.FormatException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Formats the given XML string into an indented one.
 */
public class DefaultXmlFormatter implements b_2 {

    /**
     * Indent width handed to the transformer as its indent-amount property.
     */
    private static final int a = 4;

    public DefaultXmlFormatter() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String a(String xml) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (xml == null || xml.trim().length() == 0) {
            throw new FormatException("XML empty.");
        }

        try {
            javax.xml.transform.Source xmlInput = new javax.xml.transform.stream.StreamSource(
                    new java.io.StringReader(xml));
            javax.xml.transform.stream.StreamResult xmlOutput
                    = new javax.xml.transform.stream.StreamResult(new java.io.StringWriter());
            javax.xml.transform.TransformerFactory factory
                    = javax.xml.transform.TransformerFactory.newInstance();
            // Refuse external DTDs and stylesheets where the factory supports these attributes
            try {
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
            } catch (IllegalArgumentException ignored) {
            }
            // Reached whether or not the attributes were accepted, since a factory that rejects
            // them only skips that setting.
            javax.xml.transform.Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
            // The standard INDENT property carries no width, so this key passes the four-space
            // width to transformers that recognise it.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount",
                    String.valueOf(a));
            transformer.transform(xmlInput, xmlOutput);
            // Only the first '>' in the transformed text gets c_2.a appended after it; later tags
            // are left as the transformer wrote them.
            xml = xmlOutput.getWriter().toString().replaceFirst(">", ">"
                    + c_2.a);
        } catch (Exception e) {
            // xml is reassigned only after transform returns, so a parse failure quotes the
            // caller's input unchanged.
            throw new FormatException("Parse XML error. XML string:" + xml, e);
        }
        return xml;
    }
}

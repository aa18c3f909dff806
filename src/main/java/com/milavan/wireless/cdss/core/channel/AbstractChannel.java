/*
 * Base for channels that gives them a shared way to build data ids from topics and a uuid.
 */
package com.milavan.wireless.cdss.core.channel;

public abstract class AbstractChannel implements Channel {

    /**
     * Returns null if topics is null. One topic is used as is, while several each get SEP1
     * appended, including after the last. SEP2 then precedes the uuid, or the current milliseconds
     * if uuid is null. For example, topics {a, b} with uuid u give a SEP1 b SEP1 SEP2 u.
     */
    protected String genDataId(String uuid, String... topics) {
        if (topics == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        if (topics.length == 1) {
            builder.append(topics[0]);
        } else {
            for (String item : topics) {
                builder.append(item).append(SEP1);
            }
        }

        if (uuid == null) {
            builder.append(SEP2).append(System.currentTimeMillis());
        } else {
            builder.append(SEP2).append(uuid);
        }

        return builder.toString();
    }
}

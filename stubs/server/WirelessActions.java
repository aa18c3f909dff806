package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Courier server stand-in: the actions of the SDK's wireless libraries (wireless part), from
 * stubs/server/data/wireless.json. The IM methods (ImHandler.ACTIONS) and the CDSS sync, whose
 * csp request frame ("milavan.dorado.csp", the frame as data) is answered with the frames the
 * server sends back (an array). They come through the SDK's own gateway signing, not this
 * gateway's, so they are taken unsigned.
 */
final class WirelessActions implements CourierServer.Part {

    static final String DORADO_CSP = "milavan.dorado.csp";

    @Override
    public void addTo(CourierServer server) {
        JsonObject data = CourierServer.seed("wireless");
        final ImHandler im = new ImHandler(data.getAsJsonObject("im"));
        for (final String action : ImHandler.ACTIONS) {
            server.onUnsigned(action, call -> {
                try {
                    return im.handle(action, call.dataObject());
                } catch (IllegalArgumentException e) {
                    throw new CourierServer.Refusal("400", e.getMessage());
                }
            });
        }
        final DoradoSyncHandler dorado = new DoradoSyncHandler(data.getAsJsonObject("dorado"));
        server.onUnsigned(DORADO_CSP, call -> {
            JsonArray frames = new JsonArray();
            for (String frame : dorado.handle(call.data().toString())) {
                frames.add(JsonParser.parseString(frame));
            }
            return frames;
        });
    }
}

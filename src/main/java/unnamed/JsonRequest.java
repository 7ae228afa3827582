/*
 * Base for request bodies. getJSONRepresentation serializes the fields of the concrete subclass
 * with a fresh Gson instance.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * A request whose JSON is what travels, encrypted, to the server.
 */
public abstract class JsonRequest {

    public String getJSONRepresentation() {
        return new Gson().toJson(this);
    }
}

// Stand-in for ua.naiksoftware.stomp.dto.LifecycleEvent (StompProtocolAndroid, served only by JitPack, not
// by the registry): a change of the STOMP connection's state.
package ua.naiksoftware.stomp.dto;

import androidx.annotation.Nullable;

/**
 * The library's LifecycleEvent also carries the handshake response headers, with a getter and a
 * setter; this stub keeps no such headers.
 */
public class LifecycleEvent {

    public enum Type {
        OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT
    }

    private final Type type;
    @Nullable
    private final Exception exception;
    @Nullable
    private final String message;

    public LifecycleEvent(Type type) {
        this(type, null, null);
    }

    public LifecycleEvent(Type type, @Nullable Exception exception) {
        this(type, exception, null);
    }

    public LifecycleEvent(Type type, @Nullable String message) {
        this(type, null, message);
    }

    private LifecycleEvent(Type type, @Nullable Exception exception, @Nullable String message) {
        this.type = type;
        this.exception = exception;
        this.message = message;
    }

    public Type getType() {
        return type;
    }

    @Nullable
    public Exception getException() {
        return exception;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LifecycleEvent{" + type + (message != null ? ", " + message : "")
                + (exception != null ? ", " + exception : "") + "}";
    }
}

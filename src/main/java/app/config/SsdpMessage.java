/*
 * A mutable record whose mode decides how payload, limit and value are used and how it prints.
 * Mode 1 allocates a 256-int array, mode 3 zeroes the counters, the endpoint constructor uses mode
 * 4 with value 60, and the address constructor uses mode 5. setValue clamps the value and reports
 * it through a ProgressRelay payload.
 */
package app.config;

import com.weltatra.ztdh.app.read.ProgressRelay;

import app.function.TwoArgFunction;
import listener.ProgressListener;
import net.Endpoint;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Objects;

public final class SsdpMessage {
    public Object payload;
    public int mode;
    public int limit;
    public int value;

    public SsdpMessage() {
        this(1);
    }

    public SsdpMessage(InetAddress address) {
        // The address becomes the Serializable payload, with limit 1900, value 640 and mode 5.
        this(address, 1900, 640, 5);
    }


    @Override
    public final String toString() {
        StringBuilder builder;
        // Only mode 0 prints custom text, and it needs a String payload. Value 3, payload "a" and
        // limit 7 print "3-a-7".
        switch (this.mode) {
            case 0:
                builder = new StringBuilder();
                return builder.append(this.value).append("-").append((String) this.payload).append("-").append(this.limit).toString();
            default:
                return super.toString();
        }
    }

    public SsdpMessage(int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 1:
                this.payload = new int[256];
                break;
            case 3:
                // Modes other than 1 leave payload null.
                this.value = this.limit = 0;
        }

    }

    // Caps the value at the limit and reports (limit, value) to the listener in the payload.
    public final void setValue(int newValue) {
        // With limit 100, setValue(120) stores 100 and reports (100, 100).
        this.value = Math.min(newValue, this.limit);
        if (Objects.isNull((ProgressListener) this.payload)) {
        } else {
            ProgressListener listener = (ProgressListener) this.payload;
            int currentLimit = this.limit;
            int currentValue = this.value;
            ProgressRelay relay = (ProgressRelay) listener;
            // Both branches invoke the relay's action with (limit, value), so kind does not change
            // the result.
            switch (relay.kind) {
                case 0:
                    TwoArgFunction function = relay.action;
                    function.invoke(currentLimit, currentValue);
                    break;
                default:
                    listener = (ProgressListener) this.payload;
                    currentLimit = this.limit;
                    currentValue = this.value;
                    relay = (ProgressRelay) listener;
                    TwoArgFunction otherFunction = relay.action;
                    otherFunction.invoke(currentLimit, currentValue);
            }

        }
    }

    public SsdpMessage(Serializable payload, int limit, int value, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.limit = limit;
        this.value = value;
    }

    public SsdpMessage(Endpoint endpoint, int limit) {
        this.mode = 4;
        this.value = 60;
        this.payload = endpoint;
        this.limit = limit;
    }
}

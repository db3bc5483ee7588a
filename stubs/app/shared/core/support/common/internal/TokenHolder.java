// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

/** Holds a push token. */
public final class TokenHolder {
    public static final class Token {
        public final String value;

        public Token(String value) {
            this.value = value;
        }
    }
}

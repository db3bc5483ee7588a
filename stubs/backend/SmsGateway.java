// Stand-in for the SMS gateway the backend sends one-time codes through (a paid messaging service
// that can't be had here): it sends nothing, it logs each message it would send, to the console and
// to its list, so a tester reads the code from there.
package backend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SmsGateway {

    /** The messages it would have sent, in order: the number, then the text. */
    public final List<String[]> sent = new CopyOnWriteArrayList<>();

    /** Logs the text it would send to the number. */
    void send(String number, String text) {
        sent.add(new String[]{number, text});
        System.out.println("SMS to " + number + ": " + text);
    }

    /** The code in the last message sent to the number (its last word), or null. */
    public String lastCode(String number) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equals(number)) {
                String text = sent.get(i)[1];
                return text.substring(text.lastIndexOf(' ') + 1);
            }
        }
        return null;
    }
}

// Stand-in for the message gateways the backend sends one-time codes through (a paid SMS service,
// and for email codes a mail server, that can't be had here): it sends nothing, it logs each
// message it would send, to the console and to its list, so a tester reads the code from there.
package backend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SmsGateway {

    /** "SMS" or "Mail": how the messages would go out. */
    private final String channel;
    /** The messages it would have sent, in order: the recipient, then the text. */
    public final List<String[]> sent = new CopyOnWriteArrayList<>();

    SmsGateway(String channel) {
        this.channel = channel;
    }

    /** Logs the text it would send to the recipient (a number "+971501234567" or an email). */
    void send(String to, String text) {
        sent.add(new String[]{to, text});
        System.out.println(channel + " to " + to + ": " + text);
    }

    /** The code in the last message sent to the recipient (its last word), or null. */
    public String lastCode(String to) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equalsIgnoreCase(to)) {
                String text = sent.get(i)[1];
                return text.substring(text.lastIndexOf(' ') + 1);
            }
        }
        return null;
    }
}

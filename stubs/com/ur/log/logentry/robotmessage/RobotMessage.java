// Stand-in for the host program's RobotMessage: a message's text, and the host's subscribers that
// messages are delivered to.
package com.ur.log.logentry.robotmessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RobotMessage {

    public interface Subscriber {
        void messageReceived(RobotMessage message, boolean showFlightReport);
    }

    private static final List<Subscriber> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    private final String text;

    public RobotMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static void subscribe(Subscriber subscriber) {
        SUBSCRIBERS.add(subscriber);
    }

    public static void unsubscribe(Subscriber subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    protected static List<Subscriber> getSubscribers() {
        return SUBSCRIBERS;
    }
}

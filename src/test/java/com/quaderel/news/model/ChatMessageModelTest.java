package com.quaderel.news.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageModelTest {

    @Test
    public void sentMessageIsReadBackUnderTheFieldNames() {
        // A chat room message goes out as the JSON of generateMessage and comes back through parse:
        // "username" and "emoji_type" must land in userName and emojiType.
        MessageModel sent = new MessageModel(1765900000000L, MessageModel.TYPE_SEND, "u-1");
        sent.userName = "harbourlad";
        sent.emojiType = 3;
        sent.white = "1";
        sent.message_type = MessageModel.MESSAGE_TYPE.RACE_QUESTION;
        sent.message = "{\"type\":2,\"text\":\"Goal!\",\"timestamp\":1,\"message_id\":5}";

        MessageModel got = MessageModel.parse(MessageModel.generateMessage(sent), 42);
        assertEquals("harbourlad", got.getUserName());
        assertEquals(3, got.getEmojiType());
        assertEquals("1", got.getPeer_white());
        assertEquals(42, got.messageId);
        assertTrue(got.isRaceMessage());

        // The studio message inside takes its time and id from the message that carried it.
        ChatStudioMessageModel studio = ChatStudioMessageModel.parse(got);
        assertEquals(ChatStudioMessageModel.TYPE_LIVING, studio.type);
        assertEquals("Goal!", studio.text);
        assertEquals(1765900000000L, studio.timestamp);
        assertEquals(42, studio.message_id);

        // Text that is no JSON gives no message instead of an exception.
        assertNull(MessageModel.parse("{\"username\":", 1));
        got.message = "{\"type\":";
        assertNull(ChatStudioMessageModel.parse(got));
    }

    @Test
    public void raceAnswersAreReadBackAsEntries() {
        // The answer entries of a race result reach the receiver as entries, not as text.
        MessageModel sent = new MessageModel(1765900000000L, MessageModel.TYPE_SEND, "u-1");
        sent.message_type = MessageModel.MESSAGE_TYPE.RACE_RESULT;
        MessageModel.RaceEntity entry = new MessageModel.RaceEntity();
        entry.setUsername("harbourlad");
        entry.setOption("A");
        sent.answer_list = Collections.singletonList(entry);

        MessageModel got = MessageModel.parse(MessageModel.generateMessage(sent), 7);
        assertEquals(1, got.answer_list.size());
        assertEquals("harbourlad", got.answer_list.get(0).getUsername());
        assertEquals("A", got.answer_list.get(0).getOption());
    }
}

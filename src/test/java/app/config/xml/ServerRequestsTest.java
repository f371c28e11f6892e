package app.config.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.books.Label;
import app.errors.AuthException;

import dom.XmlNode;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/** The protocol's requests as SecureSocketClient drives them: encodeRequest() out, receive() in. */
public class ServerRequestsTest {

    private static byte[] reply(String inner) {
        return ("<r><st17460>" + inner + "</st17460></r>").getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void errorBlockFailsTheRequestAndSkipsParsing() throws Exception {
        XmlQueryRequest request = new XmlQueryRequest("q");
        request.receive(null, reply("<st8364><st8365>E7</st8365><st8367>nope</st8367></st8364>"));
        assertTrue(request.failed);
        assertEquals("E7", request.rawValue);
        assertEquals("nope", request.resolvedValue);
        assertEquals("st8016", request.result);
    }

    @Test
    public void replyThatIsNotXmlOrLacksTheReplyElementIsAnAuthException() {
        for (String body : new String[] {"not xml", "<r><other/></r>"}) {
            try {
                new StubRequest("q").receive(null, body.getBytes(StandardCharsets.UTF_8));
                fail(body);
            } catch (AuthException expected) {
            }
        }
    }

    @Test
    public void resourceInfoReadsItsFieldsAndPairsEachNameWithItsValue() throws Exception {
        String xml = "<x><st8392>L</st8392><st8393>D</st8393><st8394>V</st8394>"
                + "<st8395><st8396>Name</st8396></st8395><st8397><st8396>val</st8396></st8397></x>";
        ResourceInfo info = new ResourceInfo(new XmlNode(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement()), null);
        assertEquals("L", info.label);
        assertEquals("D", info.description);
        assertEquals("V", info.value);
        Label label = (Label) info.attributes.get("st8396");
        assertEquals("Name", label.name);
        assertEquals("val", label.value);
    }
}

/*
 * Marshals three RenderSettings that share media Pdf and channel Display but differ in their
 * channel-specific info: a plain ChannelInfo, a FaxInfo, and an EmailInfo with to, cc and bcc
 * lists. Every case goes through Serialize to the same file path, from the
 * prontodoc.renderSettingsFile property or a default. Each write therefore replaces the one
 * before, and only the email case is left when test() ends by calling DeSerialize. Serialize and
 * DeSerialize must use the same path for this round trip to work. main is separate: it marshals a
 * lone EmailInfo to standard output and writes no file.
 */
package com.rentalin.prontodoc.TestApplication.TestCore.TestXmlSerialize;

import com.rentalin.prontodoc.sx.core.PdwxObjects.BodyFormat;
import com.rentalin.prontodoc.sx.core.PdwxObjects.ChannelInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.ChannelType;
import com.rentalin.prontodoc.sx.core.PdwxObjects.EmailInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.FaxInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.MediaType;
import com.rentalin.prontodoc.sx.core.PdwxObjects.RenderSettings;
import com.rentalin.prontodoc.sx.core.PdwxObjects.SendMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class TestRenderSettings {

    public void test() throws IOException {

        // This ChannelInfo is created before the RenderSettings and is used only in the first
        // case.
        ChannelInfo channel = new ChannelInfo();

        RenderSettings renderSettings = new RenderSettings();

        //Test set channel to Display and ChannelSpecificInfo is ChannelInfo
        renderSettings.setMedia(MediaType.Pdf);
        // The channel stays Display in all three cases, so the channel-specific info object is the
        // only input that changes between them.
        renderSettings.setChannel(ChannelType.Display);
        renderSettings.setChannelSpecificInfo(channel);

        Serialize(renderSettings);

        //Test set channel to Display and ChannelSpecificInfo is FaxInfo
        FaxInfo faxInfo = new FaxInfo();

        faxInfo.setDestinationStation("Destination test string");

        // Each case starts from a new RenderSettings, so nothing set in an earlier case carries
        // into the next one.
        renderSettings = new RenderSettings();

        renderSettings.setMedia(MediaType.Pdf);
        renderSettings.setChannel(ChannelType.Display);
        renderSettings.setChannelSpecificInfo(faxInfo);

        Serialize(renderSettings);

        //Test set channel to Display and ChannelSpecificInfo is EmailInfo
        ArrayList<String> bcc = new ArrayList<>();

        // Each of the bcc, cc and to lists gets three entries, so every list holds more than one
        // item when marshalled.
        bcc.add("bcc@mail.example");
        bcc.add("bcc1@mail.example");
        bcc.add("bcc2@mail.example");

        ArrayList<String> cc = new ArrayList<>();

        cc.add("cc@mail.example");
        cc.add("cc1@mail.example");
        cc.add("cc2@mail.example");

        ArrayList<String> to = new ArrayList<>();

        to.add("to@mail.example");
        to.add("to1@mail.example");
        to.add("to2@mail.example");

        EmailInfo emailInfo = new EmailInfo();

        emailInfo.setAttachmentName("Attachment test file name");
        emailInfo.setBcc(bcc);
        emailInfo.setBody1("Test body 1 string");
        emailInfo.setBody2("Test body 2 string");
        emailInfo.setCc(cc);
        emailInfo.setFolder("Test folder string");
        emailInfo.setFormatOption(BodyFormat.RichText);
        emailInfo.setPressSend(SendMode.Auto);
        emailInfo.setSubject("Subject test string");
        emailInfo.setTo(to);

        renderSettings = new RenderSettings();

        renderSettings.setMedia(MediaType.Pdf);
        renderSettings.setChannel(ChannelType.Display);
        renderSettings.setChannelSpecificInfo(emailInfo);

        // This third write goes to the same path as the two before it, so the file now holds only
        // the email case, which is what DeSerialize reads next.
        Serialize(renderSettings);

        // This call depends on the Serialize calls above having already written the file.
        DeSerialize();
    }

    /**
     * Writes formatted XML for the settings to the file and then to the console, printing any
     * JAXBException instead of throwing it.
     */
    private static void Serialize(RenderSettings renderSettings) throws IOException {
        try {
            // The property name and default match those in DeSerialize; if one is changed without
            // the other, DeSerialize reads a different file.
            File file = new File(System.getProperty("prontodoc.renderSettingsFile", "f:\\RenderSettings.xml"));
            JAXBContext jaxbContext = JAXBContext.newInstance(RenderSettings.class);

            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

            // output pretty printed
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            jaxbMarshaller.marshal(renderSettings, file);
            jaxbMarshaller.marshal(renderSettings, System.out);

        } catch (JAXBException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the settings file, unmarshals it and casts the root object to RenderSettings. A
     * missing file raises FileNotFoundException, which is an IOException and goes up to the
     * caller, while a JAXBException gives null.
     */
    private static RenderSettings DeSerialize() throws IOException {

        try {
            FileInputStream file = new FileInputStream(System.getProperty("prontodoc.renderSettingsFile", "f:\\RenderSettings.xml"));

            JAXBContext jaxbContext = JAXBContext.newInstance(RenderSettings.class);

            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();

            // The cast relies on the root element mapping to RenderSettings, the only class given
            // to this context.
            RenderSettings renderSettings = (RenderSettings) jaxbUnmarshaller.unmarshal(file);

            return renderSettings;

        } catch (JAXBException e) {
            e.printStackTrace();

            // Callers must expect null here as well as a normal result.
            return null;
        }
    }

    /**
     * Marshals only an EmailInfo, with no bcc or cc set, straight to standard output. Unlike
     * Serialize, any JAXBException is not caught and ends main.
     */
    public static void main(String[] argv) throws IOException, JAXBException {

        ArrayList<String> to = new ArrayList<>();

        to.add("to@mail.example");

        EmailInfo emailInfo = new EmailInfo();

        emailInfo.setAttachmentName("Attachment test file name");
        emailInfo.setBody1("Test body 1 string");
        emailInfo.setFolder("Test folder string");
        emailInfo.setFormatOption(BodyFormat.RichText);
        emailInfo.setPressSend(SendMode.Auto);
        emailInfo.setSubject("Subject test string");
        emailInfo.setTo(to);
        emailInfo.setFolder("folder");

        // The context is built from EmailInfo itself, not RenderSettings, so here the email info
        // is the root of the output.
        JAXBContext jaxbContext = JAXBContext.newInstance(EmailInfo.class);

        Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

        // output pretty printed
        jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

        jaxbMarshaller.marshal(emailInfo, System.out);
    }
}

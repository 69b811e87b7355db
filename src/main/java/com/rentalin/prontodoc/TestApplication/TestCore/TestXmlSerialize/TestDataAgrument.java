/*
 * Builds a DataAgrument from a SystemParameter with five flags set and a list of four Parameter
 * entries of TEXT, INT and DECIMAL types, then marshals it to XML with JAXB. test() assembles the
 * object graph and hands it to Serialize. Serialize writes formatted XML to a file whose path
 * comes from the system property prontodoc.dataAgrumentFile, or a fixed default, and then writes
 * the same XML to standard output. A JAXBException is printed rather than passed up, so test()
 * returns normally even when marshalling fails.
 */
package com.rentalin.prontodoc.TestApplication.TestCore.TestXmlSerialize;

import com.rentalin.prontodoc.sx.core.DataAgrument;
import com.rentalin.prontodoc.sx.core.Parameter;
import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.core.SystemParameter;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.naming.OperationNotSupportedException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class TestDataAgrument {

    public void test() throws IOException, OperationNotSupportedException {

        SystemParameter sysParameter = new SystemParameter();

        // With three flags true and two false, the marshalled XML carries both boolean values.
        sysParameter.setHasComputerName(true);
        sysParameter.setHasTemplateId(true);
        sysParameter.setHasTemplateName(true);
        sysParameter.setHasTemplateVersion(false);
        sysParameter.setHasUserId(false);

        ArrayList <Parameter> parameters = new ArrayList<>();
        Parameter parameter;

        // The one `parameter` variable is reassigned for each entry, and each Parameter is added
        // to the list before the next is created, so the list ends up with four separate objects.
        parameter = new Parameter();

        parameter.setBizName("Date of birth");
        // This first parameter gets no setValue call, unlike the three after it.
        parameter.setDataType(new SQLDBType(SQLTypeName.TEXT, 10));
        parameter.setParamName("@1");
        parameter.setShow(true);
        parameter.setTechName("DOB");

        parameters.add(parameter);

        parameter = new Parameter();

        parameter.setBizName("Current Address");
        parameter.setDataType(new SQLDBType(SQLTypeName.TEXT, 10));
        parameter.setParamName("@2");
        parameter.setShow(true);
        parameter.setTechName("Address");

        parameter.setValue("This is test TEXT type");

        parameters.add(parameter);

        parameter = new Parameter();

        parameter.setBizName("Heigh");
        parameter.setDataType(new SQLDBType(SQLTypeName.INT));
        parameter.setParamName("@3");
        parameter.setShow(true);
        parameter.setTechName("Max Heigh");

        // Across the parameters, setValue receives a String, an int and a BigDecimal, so the
        // output shows how each of these is written.
        parameter.setValue(100);

        parameters.add(parameter);

        parameter = new Parameter();

        parameter.setBizName("Money");
        // The value below, 12.345, has five digits in all and three after the point, matching the
        // 5 and 3 given to this type.
        parameter.setDataType(new SQLDBType(SQLTypeName.DECIMAL, 5, 3));
        parameter.setParamName("@3");
        parameter.setShow(true);
        parameter.setTechName("Max Money");

        // Building the BigDecimal from a string keeps exactly 12.345, which a double literal would
        // not guarantee.
        parameter.setValue(new BigDecimal("12.345"));

        parameters.add(parameter);

        DataAgrument dataArg = new DataAgrument();

        dataArg.setSysParameter(sysParameter);
        dataArg.setParameters(parameters);

        Serialize(dataArg);

    }

    /**
     * Marshals the argument once to a file and once to the console, using one marshaller for both;
     * no result is returned.
     */
    private static void Serialize(DataAgrument dataAgrument) throws IOException {
        try {
            File file = new File(System.getProperty("prontodoc.dataAgrumentFile", "C:\\DataAgrument.xml"));
            // The context is built from DataAgrument alone and reaches the classes it refers to,
            // such as Parameter and SystemParameter.
            JAXBContext jaxbContext = JAXBContext.newInstance(DataAgrument.class);

            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

            // output pretty printed
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            // The file is written first, so its content is in place even if the console write
            // fails.
            jaxbMarshaller.marshal(dataAgrument, file);
            jaxbMarshaller.marshal(dataAgrument, System.out);

        } catch (JAXBException e) {
            // After the stack trace the method simply returns, so the caller cannot tell success
            // from failure.
            e.printStackTrace();
        }
    }

}

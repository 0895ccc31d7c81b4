package com.lorratec.config.model;

import com.lorratec.config.exception.PropertyException;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.slf4j.Logger;
import org.xml.sax.SAXException;

/**
 * Keeps value and valueAsString in step by converting one into the other with JAXB. The XML text
 * is validated against the schema resource named by {@link #getXMLSchema()} when that resource is
 * on the class path.
 */
public abstract class XMLKeyValueProperty<T> extends KeyValueProperty<T> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_CENTRAL_CONFIG);

    @SuppressWarnings("unchecked")
    public XMLKeyValueProperty(final String valueAsString) throws PropertyException {
        super(valueAsString);
        try {
            Unmarshaller unmarshaller = JAXBContext.newInstance(getValueClass()).createUnmarshaller();
            URL schema = getClass().getClassLoader().getResource(getXMLSchema());
            if (schema != null) {
                unmarshaller.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema));
            } else {
                LOGGER.warn("XML schema {} not found, {} not validated", getXMLSchema(), getValueClass().getSimpleName());
            }
            this.value = (T) unmarshaller.unmarshal(new StreamSource(new StringReader(valueAsString)), getValueClass()).getValue();
        } catch (JAXBException | SAXException e) {
            throw new PropertyException("Invalid XML for " + getValueClass().getSimpleName() + ": " + valueAsString, e);
        }
    }

    /**
     * If marshalling fails, the error is only logged and valueAsString stays null.
     */
    public XMLKeyValueProperty(final T value) {
        super(value);
        try {
            StringWriter writer = new StringWriter();
            JAXBContext.newInstance(getValueClass()).createMarshaller().marshal(value, writer);
            this.valueAsString = writer.toString();
        } catch (JAXBException e) {
            LOGGER.error("Impossible to write the object [" + value + "] in XML", e);
        }
    }

    /**
     * @return the class path resource of the XML schema of the value
     */
    public abstract String getXMLSchema();
}

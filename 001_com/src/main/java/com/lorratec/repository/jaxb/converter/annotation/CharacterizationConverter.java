/*
 * Converts a characterization element and its nested sub-characterizations into a model tree of
 * the same depth. The type is looked up with the model enum's getEnum. The object and value
 * concepts go through ConceptConverter. Each child is converted by a recursive call to this same
 * method.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.characterization.Characterization;
import com.lorratec.repository.jaxb.CharacterizationType;

import java.util.ArrayList;
import java.util.List;

public final class CharacterizationConverter
    implements Converter<Characterization, CharacterizationType>
{

    private static final CharacterizationConverter INSTANCE = new CharacterizationConverter();

    private CharacterizationConverter()
    {
    }

    public static CharacterizationConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Characterization convert(CharacterizationType param)
    {
        if (param == null) {
            return null;
        }

        final Characterization characterization = new Characterization();

        characterization.setType(com.lorratec.model.core.annotation.characterization.CharacterizationType.getEnum(param.getType()));

        characterization.setObject(ConceptConverter.getInstance().convert(param.getObject()));
        characterization.setValue(ConceptConverter.getInstance().convert(param.getValue()));
        characterization.setComment(param.getComment());

        final List<Characterization> subCharacterizations = new ArrayList<Characterization>();
        // Recursion stops at elements without children. A leaf still gets an empty list, never
        // null, and a null child would be stored as a null entry.
        for (CharacterizationType subCharacterization : param.getSubCharacterization()) {
            subCharacterizations.add(convert(subCharacterization));
        }
        characterization.setSubCharacterizations(subCharacterizations);

        return characterization;
    }

}

// Stand-in for Cobblemon's com.cobblemon.mod.common.api.pokemon.PokemonProperties: a plain replacement, not the real class.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class PokemonProperties {
    public PokemonProperties() {
    }
    public void setSpecies(String species) {
        throw new UnsupportedOperationException();
    }
    public void setForm(String form) {
        throw new UnsupportedOperationException();
    }
    public void setAspects(Set<String> aspects) {
        throw new UnsupportedOperationException();
    }
    public void updateAspects() {
        throw new UnsupportedOperationException();
    }
    public void setGender(Gender gender) {
        throw new UnsupportedOperationException();
    }
    public void setNature(String nature) {
        throw new UnsupportedOperationException();
    }
    public void setHeldItem(String heldItem) {
        throw new UnsupportedOperationException();
    }
    public void setLevel(Integer level) {
        throw new UnsupportedOperationException();
    }
    public void setShiny(Boolean shiny) {
        throw new UnsupportedOperationException();
    }
    public PokemonEntity createEntity(class_1937 world, class_3222 player) {
        throw new UnsupportedOperationException();
    }
    public PokemonEntity apply(PokemonEntity entity) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Plain data holder for one eye entry. Gson fills it from the JSON keys named in the
 * SerializedName annotations, or the constructors fill it for the default file. Nothing is
 * validated, so every getter may return null. The boxed Integer and Float let callers tell a
 * missing search_radius or break_chance apart from zero and supply their own defaults.
 */
package com.example.examplemod.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EyeDefinition {

    @SerializedName("name")
    private String name;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("description")
    private List<String> description;

    @SerializedName("rarity")
    private String rarity;

    @SerializedName("item_texture")
    private String itemTexture;

    @SerializedName("block_texture")
    private String blockTexture;

    @SerializedName("structure")
    private String structure;

    /**
     * Boxed, so an absent key stays null rather than becoming 0.
     */
    @SerializedName("search_radius")
    private Integer searchRadius;

    @SerializedName("break_chance")
    private Float breakChance;

    /**
     * Used when Gson builds an entry; all fields stay null until set from the JSON.
     */
    public EyeDefinition() {}

    /**
     * Short form that leaves description, rarity, structure, search radius and break chance null.
     */
    public EyeDefinition(String name, String displayName, String itemTexture, String blockTexture) {
        this(name, displayName, null, null, itemTexture, blockTexture, null, null, null);
    }

    /**
     * The description list is stored as the same reference that is passed in.
     */
    public EyeDefinition(String name, String displayName, List<String> description, String rarity,
                         String itemTexture, String blockTexture, String structure,
                         Integer searchRadius, Float breakChance) {
        this.name = name;
        this.displayName = displayName;
        this.description = description;
        this.rarity = rarity;
        this.itemTexture = itemTexture;
        this.blockTexture = blockTexture;
        this.structure = structure;
        this.searchRadius = searchRadius;
        this.breakChance = breakChance;
    }

    public String    getName()         { return name; }
    public String    getDisplayName()  { return displayName; }
    public List<String> getDescription() { return description; }
    public String    getRarity()       { return rarity; }
    public String    getItemTexture()  { return itemTexture; }
    public String    getBlockTexture() { return blockTexture; }
    public String    getStructure()    { return structure; }
    public Integer   getSearchRadius() { return searchRadius; }
    public Float     getBreakChance()  { return breakChance; }
}

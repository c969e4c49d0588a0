/* Stand-in for IndexableRecyclerView's IndexableEntity (the library is not served): an item indexed by a text field. */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the item is indexed and sorted by (e.g. a name). */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Told the letters the indexed text sorts by (the first letter of each character's pinyin). */
    void setFieldPinyinIndexBy(String pinyin);
}

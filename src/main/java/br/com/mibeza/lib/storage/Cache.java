/*
 * Contract for a string-keyed store whose Entry values each hold one data string.
 */
package br.com.mibeza.lib.storage;

public interface Cache
{
    public void clear();

    public void remove(String key);

    public abstract void initialize();

    public Entry get(String key);

    public void put(String key, Entry entry);

    public static class Entry
    {
        public String data;
    }
}

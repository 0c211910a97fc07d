package org.eclipse.shrike.CT;

/**
 * Reads the LineNumberTable attributes of a method's code.
 */
public final class LineNumberTableReader {

    private LineNumberTableReader() {
    }

    /**
     * @return the source line of each bytecode offset (0 where the table says nothing)
     */
    public static int[] makeBytecodeToSourceMap(CodeReader code) throws InvalidClassFileException {
        ClassReader r = code.getClassReader();
        int[] map = new int[code.getBytecodeLength()];
        int offset = code.findAttribute("LineNumberTable");
        if (offset < 0) {
            return map;
        }
        int count = r.getUShort(offset);
        int[] starts = new int[count];
        for (int i = 0; i < count; i++) {
            starts[i] = r.getUShort(offset + 2 + 4 * i);
        }
        // an entry holds from its start to the next greater start
        for (int i = 0; i < count; i++) {
            int end = map.length;
            for (int j = 0; j < count; j++) {
                if (starts[j] > starts[i] && starts[j] < end) {
                    end = starts[j];
                }
            }
            int line = r.getUShort(offset + 4 + 4 * i);
            for (int pc = starts[i]; pc < end; pc++) {
                map[pc] = line;
            }
        }
        return map;
    }
}

package org.eclipse.shrike.CT;

/**
 * Reads the LocalVariableTable attributes of a method's code.
 */
public final class LocalVariableTableReader {

    private LocalVariableTableReader() {
    }

    /**
     * @return for each bytecode offset, the locals live there: element 2*slot holds the constant
     *         pool index of the local's name, element 2*slot+1 that of its descriptor (0 for a slot
     *         with no live local); null where no local is live
     */
    public static int[][] makeVarMap(CodeReader code) throws InvalidClassFileException {
        ClassReader r = code.getClassReader();
        int[][] map = new int[code.getBytecodeLength()][];
        int offset = code.findAttribute("LocalVariableTable");
        if (offset < 0) {
            return map;
        }
        int count = r.getUShort(offset);
        for (int i = 0; i < count; i++) {
            int entry = offset + 2 + 10 * i;
            int start = r.getUShort(entry);
            int end = Math.min(start + r.getUShort(entry + 2), map.length);
            int slot = r.getUShort(entry + 8);
            for (int pc = start; pc < end; pc++) {
                if (map[pc] == null || map[pc].length < 2 * slot + 2) {
                    int[] grown = new int[2 * slot + 2];
                    if (map[pc] != null) {
                        System.arraycopy(map[pc], 0, grown, 0, map[pc].length);
                    }
                    map[pc] = grown;
                }
                map[pc][2 * slot] = r.getUShort(entry + 4);
                map[pc][2 * slot + 1] = r.getUShort(entry + 6);
            }
        }
        return map;
    }
}

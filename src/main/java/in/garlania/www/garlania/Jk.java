package in.garlania.www.garlania;

/**
 * One tip, mapped from a child of a Firebase node by property name: n is its name, i the row
 * thumbnail, li the detail picture and t1 to t4 its texts.
 */
public class Jk {
    private String n, i, li, t1, t2, t3, t4;

    public Jk() {
        // Required empty public constructor for the database mapping
    }

    public String getN() {
        return n;
    }

    public String getI() {
        return i;
    }

    public String getLi() {
        return li;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public String getT4() {
        return t4;
    }
}

package routines;

import java.util.UUID;

/**
 * Helper class para generar UUID.
 */
public class GenerarUuid {

    /**
     * Genera un UUID versi\u00f3n 4 aleatorio.
     *
     * @return String con formato canonico: 8-4-4-4-12 (ej: 23fb5c22-073c-4dc2-af1f-fd4c9312dd8d)
     */
    public static String createUUID() {
        // Each call yields a new random value from a secure generator; toString always gives 36
        // lowercase hex-and-hyphen characters.
        return UUID.randomUUID().toString();
    }

    /**
     * Devuelve cadena vacia si el String es null.
     *
     * @param s entrada posiblemente null
     * @return s si no es null, de lo contrario ""
     */
    public static String blankIfNull(String s) {
        return (s == null) ? "" : s;
    }
}

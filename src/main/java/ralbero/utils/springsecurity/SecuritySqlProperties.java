package ralbero.utils.springsecurity;

/**
 * Only constructed by AutoImportConfig; no caller reads any of its settings.
 */
public class SecuritySqlProperties {
}

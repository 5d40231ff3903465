// Stands for an unidentified library type; only its constructor selector uses it.
package data;

public class ConfigSource {
}

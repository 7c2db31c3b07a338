// Stands in for the Yeti compiler's SourceReader (yeti.lang.compiler): a source of Yeti code.
package yeti.lang.compiler;

/**
 * Declares no methods, unlike Yeti's SourceReader, which reads source text.
 */
public interface SourceReader {
}

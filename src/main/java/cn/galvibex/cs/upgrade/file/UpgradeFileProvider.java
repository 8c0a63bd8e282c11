package cn.galvibex.cs.upgrade.file;

import androidx.core.content.FileProvider;

/**
 * 定制FileProvider
 */
public class UpgradeFileProvider extends FileProvider {
}
